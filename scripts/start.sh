#!/usr/bin/env bash
# Starts the current app under Robolectric, its host here: WELLEVELCommerceApplication, then MainActivity from the
# launcher intent; prints what the screen shows and what the app did, and saves a PNG of the window.
#   bash scripts/start.sh                                   launcher start
#   bash scripts/start.sh -Dstart.uri='wellevel://open?redirectUrl=...'      a deep link
#   bash scripts/start.sh -Dstart.extras='redirectUrl=https://...;utm_source=push'   a tapped notification's extras
#   -Dstart.seconds=N (time the main looper runs, default 8), -Dstart.png=FILE (default app/target/start.png)
set -euo pipefail
cd "$(dirname "$0")/.."
. scripts/need-aapt.sh
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -v '^\[Robolectric\] WARN'
