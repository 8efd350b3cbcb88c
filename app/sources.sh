#!/usr/bin/env bash
# Copies the sources the build compiles into target/src: src/main/java less the files listed in
# build-excludes.txt (first-commit files not in the build yet), and stubs/ less stubs/servers/ (test side).
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
dst="$top/app/target/src"
rm -rf "$dst" && mkdir -p "$dst"
(cd "$top/src/main/java" && find . -type f | sed 's|^\./||' | { grep -vxF -f "$top/build-excludes.txt" || true; } | xargs -r -d '\n' cp --parents -t "$dst")
if [ -d "$top/stubs" ]; then (cd "$top/stubs" && find . -type f -not -path './servers/*' \( -name '*.java' -o -name '*.kt' \) | xargs -r -d '\n' cp --parents -t "$dst"); fi
