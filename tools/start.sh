#!/bin/sh
# Starts the app under Robolectric and prints its screen: tools/start.sh [ActivityName]
cd "$(dirname "$0")/.." && exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dactivity="${1:-}"
