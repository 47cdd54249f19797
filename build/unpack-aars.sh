#!/usr/bin/env bash
# Called by build/libs with its build folder: unpacks the classes of every AAR (and the jars they
# carry) into the module's classes, so the libs jar holds them and the app's class paths get them.
set -euo pipefail
B="$1"
mkdir -p "$B/classes"
stamp="$B/classes/.aars-$( (ls "$B/aarfiles"; cat "$0") | md5sum | cut -c1-8)"
[ -f "$stamp" ] && exit 0
tmp="$B/aar-tmp"; rm -rf "$tmp"; mkdir -p "$tmp"
for f in "$B"/aarfiles/*.aar; do
  d="$tmp/$(basename "$f" .aar)"; mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # META-INF keeps the Kotlin module files (they index top-level functions) and services.
    [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' \
      -d "$B/classes" || [ $? -eq 11 ]; }
  done
done
rm -rf "$tmp"; touch "$stamp"
