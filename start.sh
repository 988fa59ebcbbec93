#!/usr/bin/env bash
# The start: builds the app, then boots it under Robolectric (StartApp) from its manifest, with the
# backend stand-in on loopback, walks the steps given, and writes a PNG of the screen after each step
# to target/screens/ with the texts shown (printed, and kept in target/screens/texts.txt).
# Usage: ./start.sh [step ...]     step: tap:<id name> | type:<id name>=<text> | swipe:<id name> |
#   link:<id name>=<n> | wait:<ms> | back | relaunch | allow:<permission> | deny:<permission> | photo |
#   server:<setting>=<value>
# A step that cannot be done ends the start with a non-zero exit, after the texts of the steps before it.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile
if [ ! -f target/classes/cn/belnodex/chatai/view/activity/WelcomeActivity.class ]; then
  echo "start: the launcher WelcomeActivity does not compile yet (see left-out.txt): nothing to start" >&2
  exit 1
fi
rm -rf target/screens
status=0
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps="$*" || status=$?
cat target/screens/texts.txt
exit $status
