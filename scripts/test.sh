#!/usr/bin/env bash
# Builds the project and runs its tests under Robolectric, on a clean checkout.
# Installs Debian's aapt and android-framework-res first when they are missing.
set -euo pipefail
cd "$(dirname "$0")/.."
. scripts/need-aapt.sh
mvn -B -q test "$@"
