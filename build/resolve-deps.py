#!/usr/bin/env python3
"""Flattens the Android (AAR) dependency graph: reads POMs from the local repo / Maven Central,
picks the highest version of each artifact (forced ones win), prints <dependency> lines with type from
packaging and exclusions of everything, so Maven never resolves an AAR-only artifact as a jar."""
import os,re,sys,urllib.request,xml.etree.ElementTree as ET,json
REPO=os.path.expanduser('~/.m2/repository'); CENTRAL='https://repo.maven.apache.org/maven2'
NS='{http://maven.apache.org/POM/4.0.0}'
cache={}
def fetch(path):
    loc=os.path.join(REPO,path)
    if os.path.exists(loc): return open(loc,'rb').read()
    try:
        data=urllib.request.urlopen(CENTRAL+'/'+path,timeout=30).read()
    except Exception: return None
    os.makedirs(os.path.dirname(loc),exist_ok=True); open(loc,'wb').write(data); return data
def exists(path):
    if os.path.exists(os.path.join(REPO,path)): return True
    try:
        req=urllib.request.Request(CENTRAL+'/'+path,method='HEAD'); urllib.request.urlopen(req,timeout=30); return True
    except Exception: return False
def t(e,name):
    x=e.find(NS+name); return x.text.strip() if x is not None and x.text else None
def pom(g,a,v):
    k=(g,a,v)
    if k in cache: return cache[k]
    data=fetch(f"{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom")
    if data is None: cache[k]=None; return None
    root=ET.fromstring(data)
    props={}; mgmt={}
    par=root.find(NS+'parent')
    if par is not None:
        pp=pom(t(par,'groupId'),t(par,'artifactId'),t(par,'version'))
        if pp: props.update(pp['props']); mgmt.update(pp['mgmt'])
    pe=root.find(NS+'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS,'')]=(c.text or '').strip()
    props['project.version']=v; props['project.groupId']=g; props['pom.version']=v
    def sub(s):
        for _ in range(5):
            if s and '${' in s: s=re.sub(r'\$\{([^}]+)\}',lambda m: props.get(m.group(1),m.group(0)),s)
        return s
    dm=root.find(NS+'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS+'dependency'):
            mgmt[(sub(t(d,'groupId')),sub(t(d,'artifactId')))]=sub(t(d,'version'))
    deps=[]
    ds=root.find(NS+'dependencies')
    if ds is not None:
        for d in ds.findall(NS+'dependency'):
            dg,da=sub(t(d,'groupId')),sub(t(d,'artifactId'))
            dv=sub(t(d,'version')) or mgmt.get((dg,da))
            sc=t(d,'scope') or 'compile'; opt=t(d,'optional')=='true'
            if sc in ('test','provided','system') or opt or dv is None: continue
            ex=[(t(x,'groupId'),t(x,'artifactId')) for x in d.iter(NS+'exclusion')]
            deps.append((dg,da,dv,ex))
    res={'packaging':t(root,'packaging') or 'jar','deps':deps,'props':props,'mgmt':mgmt}
    cache[k]=res; return res
def vkey(v): return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]',v)]
def clean(v):
    m=re.match(r'^[\[\(]([^,\]\)]*)',v)
    if m: v=m.group(1) or v
    return v.strip('[]() ')
def main():
    cfg=json.load(open(sys.argv[1]))
    forced={tuple(k.split(':')):v for k,v in cfg['force'].items()}
    skip=set(tuple(s.split(':')) for s in cfg.get('skip',[]))
    chosen={}; queue=[tuple(x.split(':')) for x in cfg['roots']]
    seen=set()
    while queue:
        g,a,v=queue.pop(0); v=clean(v)
        if (g,a) in skip: continue
        v=forced.get((g,a),v)
        cur=chosen.get((g,a))
        if cur and vkey(cur)>=vkey(v): continue
        chosen[(g,a)]=v
        p=pom(g,a,v)
        if p is None: print(f'MISSING {g}:{a}:{v}',file=sys.stderr); continue
        for dg,da,dv,ex in p['deps']: queue.append((dg,da,dv))
    out=[]
    for (g,a),v in sorted(chosen.items()):
        p=pom(g,a,v)
        if p is None: continue
        pk=p['packaging']
        if pk=='pom': continue
        typ='aar' if pk=='aar' else 'jar'
        if typ=='aar' and not exists(f"{g.replace('.','/')}/{a}/{v}/{a}-{v}.aar"):
            if exists(f"{g.replace('.','/')}/{a}/{v}/{a}-{v}.jar"): typ='jar'
            else: print(f'NOFILE {g}:{a}:{v}',file=sys.stderr); continue
        tt='<type>aar</type>' if typ=='aar' else ''
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tt}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    print('\n'.join(out))
main()
