#!/usr/bin/env bash
# Starts and stops the server stand-in (stubs/server), which answers on the loopback address for
# every host the app's code names: its API, Razorpay, Truecaller, Open Library, storage and images.
#   stubs/stand-in.sh start        make the hosts file and certificates (once), build, start, wait
#   stubs/stand-in.sh stop         stop it
#   stubs/stand-in.sh run CMD...   start, run CMD, stop; exits with CMD's status
#   stubs/stand-in.sh flags        the JVM flags that send the app there (surefire's argLine)
# Made once into stubs/target (ignored by git), again when the host names in the code change:
#   hosts          every host named in src/main/java and stubs/data, localhost and this machine's
#                  name -> 127.0.0.1 (-Djdk.net.hosts.file)
#   keystore.jks   the stand-in's self-signed certificate, its SAN listing all those hosts
#   truststore.jks that certificate alone, for the app's JVM (-Djavax.net.ssl.trustStore)
#   stand-in.pem   that certificate for other clients, e.g.
#                  curl --cacert stubs/target/stand-in.pem --connect-to ::localhost: https://api.bookapp.example/api/amData
# Ports 443, 80 and 8080 need root, and one stand-in at a time can have them.
set -euo pipefail
stubs=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$stubs")
out=$stubs/target
password=standin
pidfile=$out/stand-in.pid

flags() {
  echo "-Djdk.net.hosts.file=$out/hosts -Djavax.net.ssl.trustStore=$out/truststore.jks -Djavax.net.ssl.trustStorePassword=$password"
}

prepare() {
  mkdir -p "$out"
  local hosts
  hosts=$( { grep -rhoE '(https?|wss?)://[A-Za-z0-9.-]+' "$top/src/main/java" "$stubs/data" | sed -E 's#^[a-z]+://##'
             echo localhost; } | tr 'A-Z' 'a-z' | sort -u)
  if [[ -f $out/hosts.list && -f $out/truststore.jks && $(cat "$out/hosts.list") == "$hosts" ]]; then
    return
  fi
  echo "stand-in: certificate and hosts file for $(wc -l <<<"$hosts") names"
  rm -f "$out/keystore.jks" "$out/truststore.jks" "$out/stand-in.pem"
  # the machine's own name too, as the JVM looks up nothing outside this file
  printf '127.0.0.1 %s\n' $hosts "$(hostname)" > "$out/hosts"
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=NearBook stand-in" \
    -ext "SAN=$(sed 's/^/dns:/' <<<"$hosts" | paste -sd,)" \
    -keystore "$out/keystore.jks" -storepass "$password" -keypass "$password" -storetype JKS 2>/dev/null
  keytool -exportcert -rfc -alias stand-in -keystore "$out/keystore.jks" -storepass "$password" > "$out/stand-in.pem" 2>/dev/null
  keytool -importcert -noprompt -alias stand-in -file "$out/stand-in.pem" \
    -keystore "$out/truststore.jks" -storepass "$password" -storetype JKS 2>/dev/null
  echo "$hosts" > "$out/hosts.list"
}

running() {
  [[ -f $pidfile ]] && kill -0 "$(cat "$pidfile")" 2>/dev/null
}

start() {
  if running; then
    echo "stand-in: already running (pid $(cat "$pidfile"))"
    return
  fi
  prepare
  mvn -B -q -Dstyle.color=never -f "$stubs/server/pom.xml" package
  java -Djava.awt.headless=true -cp "$stubs/server/target/stand-in-1.jar:$stubs/server/target/lib/*" \
    standin.StandIn "$stubs/data" "$out/keystore.jks" "$password" > "$out/stand-in.log" 2>&1 &
  echo $! > "$pidfile"
  for _ in $(seq 120); do
    if grep -q "^stand-in ready" "$out/stand-in.log"; then
      echo "stand-in: running (pid $(cat "$pidfile")), log $out/stand-in.log"
      return
    fi
    if ! running; then
      cat "$out/stand-in.log" >&2
      echo "stand-in: failed to start" >&2
      rm -f "$pidfile"
      return 1
    fi
    sleep 0.5
  done
  echo "stand-in: no answer after 60 s, see $out/stand-in.log" >&2
  stop
  return 1
}

stop() {
  if running; then
    local pid
    pid=$(cat "$pidfile")
    kill "$pid"
    for _ in $(seq 40); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
    echo "stand-in: stopped"
  fi
  rm -f "$pidfile"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  flags) prepare >/dev/null; flags ;;
  run)
    shift
    start
    status=0
    "$@" || status=$?
    stop
    exit "$status" ;;
  *) echo "usage: $0 start|stop|run COMMAND...|flags" >&2; exit 2 ;;
esac
