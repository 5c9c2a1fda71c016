#!/bin/sh
# Starts the app under Robolectric and prints its screen: tools/start.sh [ActivityName]
cd "$(dirname "$0")/.." || exit 1
# The phone's tools folder, at the path the code names (needs root, as on the phone).
install -D -m 755 -t /system/xbin/sm/library/armeabi stubs/armeabi/giisy stubs/armeabi/libmke2fs.so
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dactivity="${1:-}"
