#!/usr/bin/env bash
# Called by build/app with its build folder, before compiling: links the app's resources and those
# of every AAR with Debian's aapt into R.java (the app's package and each AAR package) and the
# resource APK that Robolectric loads.
set -euo pipefail
B="$1"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$B/aar" "$B/gen" "$B/fw" "$B/test-classes/com/android/tools"

# AAR resources, rewritten once into the form aapt reads (build/fixres.py).
for f in "$B"/aarfiles/*.aar; do
  d="$B/aar/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  fixed=1
done
[ -n "${fixed:-}" ] && python3 "$ROOT/build/fixres.py" "$B"/aar/*/

# Framework resources to link against: android-all 14's manifest and resources.arsc as an APK
# (Debian's framework-res.apk is API 29 and lacks attributes that current AndroidX uses).
if [ ! -f "$B/fw/framework.apk" ]; then
  (cd "$B/fw" && unzip -qo ../tools/android-all.jar AndroidManifest.xml resources.arsc \
     && zip -q0 framework.apk AndroidManifest.xml resources.arsc)
fi

# The app's resources first, then each AAR's; R for the app and every AAR package with resources.
args=(-S "$ROOT/src/main/res"); pkgs=()
for d in "$B"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# the app's assets (fonts the code opens by path) go into the same package
[ -d "$ROOT/src/main/assets" ] && args+=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$B/fw/framework.apk" "${args[@]}" \
  --extra-packages "$extra" -J "$B/gen" -F "$B/resources.ap_"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.britetro.bizcrum
PROPS
