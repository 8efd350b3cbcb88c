#!/usr/bin/env bash
# Unpacks every AAR that Maven copied into target/aar: each into target/unpacked/<name>/,
# and all their classes (classes.jar and libs/*.jar) into one jar, target/aar-classes.jar.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf unpacked merged && mkdir -p unpacked merged
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "unpacked/$name"
  unzip -qo "$aar" -d "unpacked/$name"
  # Debian's aapt (aapt1) does not read the <id name=".."/> short form in values files
  find "unpacked/$name" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  for j in "unpacked/$name/classes.jar" unpacked/"$name"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d merged -x 'META-INF/*'
  done
done
jar cf aar-classes.jar -C merged .
rm -rf aar  # copied anew on each build, so that AARs dropped from the pom go
