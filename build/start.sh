#!/usr/bin/env bash
# The program's start: Prosody for the chat, then the app under Robolectric with the stand-in
# backend (host.HostRun), playing the step file given (or only showing the first screen).
# usage: build/start.sh [STEPS_FILE]     screens are written to target/screens
set -euo pipefail
cd "$(dirname "$0")/.."
build/prosody.sh start 5222 >/dev/null
trap 'build/prosody.sh stop' EXIT
steps=()
[ -n "${1:-}" ] && steps=(-Dsteps="$(realpath "$1")")
mvn -q test -Dtest=HostRun -Dsurefire.failIfNoSpecifiedTests=false "${steps[@]}" -DtrimStackTrace=false
