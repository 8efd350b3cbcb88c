# Sourced by the scripts here: installs Debian's aapt and android-framework-res when they are missing.
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  sudo=""; [ "$(id -u)" -ne 0 ] && sudo=sudo
  $sudo apt-get install -y aapt android-framework-res || { $sudo apt-get update && $sudo apt-get install -y aapt android-framework-res; }
fi
