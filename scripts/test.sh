#!/usr/bin/env bash
# Builds the project and runs its tests under Robolectric, on a clean checkout.
# Installs Debian's aapt and android-framework-res first when they are missing.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  sudo=""; [ "$(id -u)" -ne 0 ] && sudo=sudo
  $sudo apt-get install -y aapt android-framework-res || { $sudo apt-get update && $sudo apt-get install -y aapt android-framework-res; }
fi
mvn -B -q test "$@"
