#!/usr/bin/env python3
"""Rewrites the AAR resources in the given folders in place into the form Debian's aapt (v1) reads:
<id> tags become <item type="id">, ids are declared where layouts first name them, a fraction dimen is an item, a styleable does
not give android: attrs a format again, aapt2 macros are substituted where they are used, and an attr
listed twice in one declare-styleable is kept once."""
import re, sys, glob, os
dirs = sys.argv[1:]
macros = {}
for d in dirs:
    for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
def unmacro(s):
    for _ in range(5):
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    return s
def dedupe(block):
    seen = set()
    def one(m):
        name = m.group(1)
        if name in seen:
            return ''
        seen.add(name)
        return m.group(0)
    return re.sub(r'<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, block, flags=re.S)
for d in dirs:
    for f in glob.glob(os.path.join(d, 'res', '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        t = s
        if '/values' in f:
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
            t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', lambda m: dedupe(m.group(0)), t, flags=re.S)
            t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        if '/layout' in f:
            t = t.replace('"@id/', '"@+id/')
        if '@macro/' in t:
            t = unmacro(t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
