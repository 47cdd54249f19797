#!/usr/bin/env bash
# Starts Debian's Prosody (apt package prosody) on 127.0.0.1 as the chat server for a test run, with the
# chat accounts of the stand-in backend's seed (stubs/backend/seed.json): the seeded users' chat_info
# (username@domain and the password the app logs in with) and the relationship managers' jids (password
# "chat-<userId>"). The app is pointed at it with
#   -Dbizcrum.xmppHost=127.0.0.1 -Dbizcrum.xmppPort=PORT -Dbizcrum.xmppSecurity=disabled
# (no certificate here, so no TLS).
# usage: build/prosody.sh [start] [PORT]   (default 5222; config, data, log and pid under target/prosody)
#        build/prosody.sh stop
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
D="$ROOT/target/prosody"; CFG="$D/prosody.cfg.lua"; PID="$D/prosody.pid"
cmd=start; case "${1:-}" in start|stop) cmd="$1"; shift ;; esac
PORT="${1:-5222}"

stop() {
  [ -f "$PID" ] || return 0
  p="$(cat "$PID")"
  if kill "$p" 2>/dev/null; then
    for _ in $(seq 50); do kill -0 "$p" 2>/dev/null || break; sleep 0.1; done
  fi
  rm -f "$PID"
}
if [ "$cmd" = stop ]; then stop; exit 0; fi
stop

# The seed's accounts, one "user host password" a line.
accounts="$(python3 - "$ROOT/stubs/backend/seed.json" <<'EOF'
import json, sys
seed = json.load(open(sys.argv[1]))
for u in seed.get("users", []):
    ci = u.get("chat_info") or {}
    if "@" in (ci.get("username") or "") and ci.get("password"):
        print(*ci["username"].split("/")[0].split("@", 1), ci["password"])
for rm in seed.get("relationshipManagers", []):
    print(*rm["jid"].split("/")[0].split("@", 1), "chat-%s" % rm["userId"])
EOF
)"
hosts="$(awk '{print $2}' <<<"$accounts" | sort -u)"

rm -rf "$D/data"; mkdir -p "$D/data" "$D/certs"
{
  echo "-- written by build/prosody.sh"
  echo "pidfile = \"$PID\""
  echo "data_path = \"$D/data\""
  echo "interfaces = { \"127.0.0.1\" }"
  echo "c2s_interfaces = { \"127.0.0.1\" }"
  echo "c2s_ports = { $PORT }"
  echo "modules_enabled = { \"roster\", \"saslauth\", \"disco\", \"ping\", \"posix\" }"
  echo "modules_disabled = { \"s2s\" }"
  echo "authentication = \"internal_plain\""
  echo "storage = \"internal\""
  echo "c2s_require_encryption = false"
  echo "allow_unencrypted_plain_auth = true"
  echo "log = { info = \"$D/prosody.log\" }"
  for h in $hosts; do echo "VirtualHost \"$h\""; done
} > "$CFG"
chown -R prosody:prosody "$D"

while read -r user host pw; do
  if [ -n "$user" ]; then runuser -u prosody -- prosodyctl --config "$CFG" register "$user" "$host" "$pw"; fi
done <<<"$accounts"

nohup runuser -u prosody -- prosody -F --config "$CFG" > "$D/prosody.out" 2>&1 &
for _ in $(seq 100); do
  [ -s "$PID" ] && (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && { echo "prosody pid $(cat "$PID") on 127.0.0.1:$PORT"; exit 0; }
  sleep 0.1
done
echo "prosody did not start: see $D/prosody.out and $D/prosody.log" >&2; exit 1
