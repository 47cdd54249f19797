#!/usr/bin/env bash
# The program's start: Prosody for the chat, then the app under Robolectric with the stand-in
# backend (host.HostRun), playing the step file given (or only showing the first screen).
# A build is reused when nothing it is made from (sources, resources, manifest, stubs, tests, poms
# and build inputs) changed since its test classes were compiled; otherwise the app is built first.
# usage: build/start.sh [STEPS_FILE [-Dsetting=value ...]]     screens are written to target/screens
set -euo pipefail
cd "$(dirname "$0")/.."
build/prosody.sh start 5222 >/dev/null
trap 'build/prosody.sh stop' EXIT
steps=()
[ -n "${1:-}" ] && steps=(-Dsteps="$(realpath "$1")")
built=target/app/test-classes/host/HostRun.class
goal=test
if [ -f "$built" ] && [ -z "$(find src stubs pom.xml build -type f -newer "$built" ! -name start.sh ! -name prosody.sh -print -quit)" ]; then
  goal="jar:jar surefire:test"
fi
mvn -q $goal -Dtest=HostRun -Dsurefire.failIfNoSpecifiedTests=false "${steps[@]}" -DtrimStackTrace=false "${@:2}"
