#!/usr/bin/env bash
# Generates R.java (for the app's packages and each AAR's package) and the resource APK that
# Robolectric reads (target/resources.ap_), with Debian's aapt against Debian's framework-res.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out="$top/app/target"
gen="$out/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
args=(-S "$top/src/main/res")
packages="com.wellevel.lgnara.uplus:com.minevel.aiqua.sdk"
for lib in "$top"/aars/target/unpacked/*; do
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    args+=(-S "$lib/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
[ -d "$top/src/main/assets" ] && args+=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -J "$gen" \
  -M "$top/src/main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
