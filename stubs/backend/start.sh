#!/bin/sh
# Starts the stand-in for the app's backend (server.py), for local runs and tests.
#
#   stubs/backend/start.sh          start in the background; prints the JVM options for the app/tests
#   stubs/backend/start.sh stop     stop it (by the pid in run/server.pid)
#   stubs/backend/start.sh status   say whether it runs
#   stubs/backend/start.sh jvm      print the JVM options only
#
# On first start it writes into stubs/backend/run/ (git-ignored): a key and a self-signed
# certificate for every host the app calls, a PKCS12 truststore holding that certificate, the
# hosts file for -Djdk.net.hosts.file (maps those hosts to 127.0.0.1), and the payment-gateway
# stand-in's RSA key. The server listens on 127.0.0.1:443 (BACKEND_PORT overrides the port, but
# the app's URLs carry no port, so the app needs 443; binding it needs root or
# net.ipv4.ip_unprivileged_port_start<=443). Log: run/server.log.
set -eu
HERE=$(cd "$(dirname "$0")" && pwd)
RUN="$HERE/run"
PORT="${BACKEND_PORT:-443}"
PASS=changeit
mkdir -p "$RUN"

jvm_options() {
    echo "-Djdk.net.hosts.file=$RUN/hosts -Djavax.net.ssl.trustStore=$RUN/truststore.p12 -Djavax.net.ssl.trustStorePassword=$PASS -Djavax.net.ssl.trustStoreType=PKCS12"
}

running() {
    [ -f "$RUN/server.pid" ] && kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null
}

keytool_bin() {
    for k in /usr/lib/jvm/temurin-25-jdk-*/bin/keytool; do
        [ -x "$k" ] && { echo "$k"; return; }
    done
    command -v keytool || { echo "keytool not found (install a JDK)" >&2; exit 1; }
}

make_files() {
    HOSTS=$(python3 "$HERE/server.py" --hosts)
    # Regenerate when the host list of server.py changed.
    if [ -f "$RUN/truststore.p12" ] && [ "$(cat "$RUN/hosts.list" 2>/dev/null)" = "$HOSTS" ]; then
        return
    fi
    rm -f "$RUN/cert.pem" "$RUN/key.pem" "$RUN/truststore.p12"
    SAN="IP:127.0.0.1"
    for h in $HOSTS; do SAN="$SAN,DNS:$h"; done
    openssl req -x509 -newkey rsa:2048 -nodes -sha256 -days 3650 -subj "/CN=backend stand-in" \
        -keyout "$RUN/key.pem" -out "$RUN/cert.pem" \
        -addext "subjectAltName=$SAN" -addext "basicConstraints=critical,CA:TRUE" \
        -addext "keyUsage=digitalSignature,keyEncipherment,keyCertSign" -addext "extendedKeyUsage=serverAuth" 2>/dev/null
    "$(keytool_bin)" -importcert -noprompt -alias backend-stand-in -file "$RUN/cert.pem" \
        -keystore "$RUN/truststore.p12" -storetype PKCS12 -storepass "$PASS" >/dev/null 2>&1 \
        || { echo "keytool failed" >&2; exit 1; }
    { echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > "$RUN/hosts"
    if [ ! -f "$RUN/paygate.key" ]; then
        openssl genpkey -algorithm RSA -pkeyopt rsa_keygen_bits:2048 -out "$RUN/paygate.key" 2>/dev/null
        openssl pkey -in "$RUN/paygate.key" -pubout -outform DER | base64 | tr -d '\n' > "$RUN/paygate.pub.b64"
    fi
    echo "$HOSTS" > "$RUN/hosts.list"
}

wait_ready() {
    python3 - "$RUN/cert.pem" "$PORT" <<'EOF'
import json, ssl, sys, time, urllib.request
ctx = ssl.create_default_context(cafile=sys.argv[1])
for _ in range(50):
    try:
        with urllib.request.urlopen(f"https://127.0.0.1:{sys.argv[2]}/__test/health", context=ctx, timeout=2) as r:
            print("backend stand-in up:", json.load(r)["routes"], "routes")
            sys.exit(0)
    except OSError:
        time.sleep(0.2)
sys.exit(1)
EOF
}

case "${1:-start}" in
    stop)
        if running; then kill "$(cat "$RUN/server.pid")"; echo "stopped"; else echo "not running"; fi
        rm -f "$RUN/server.pid" ;;
    status)
        if running; then echo "running, pid $(cat "$RUN/server.pid")"; else echo "not running"; exit 1; fi ;;
    jvm)
        make_files; jvm_options ;;
    start)
        make_files
        if running; then
            echo "already running, pid $(cat "$RUN/server.pid")"
        else
            nohup python3 "$HERE/server.py" --cert "$RUN/cert.pem" --key "$RUN/key.pem" --port "$PORT" >>"$RUN/server.log" 2>&1 &
            echo $! > "$RUN/server.pid"
            if ! wait_ready; then
                echo "backend stand-in did not answer; see $RUN/server.log" >&2
                kill "$(cat "$RUN/server.pid")" 2>/dev/null || true
                rm -f "$RUN/server.pid"
                tail -5 "$RUN/server.log" >&2
                exit 1
            fi
        fi
        echo "JVM options for the app and its tests:"
        jvm_options ;;
    *)
        echo "usage: $0 [start|stop|status|jvm]" >&2; exit 2 ;;
esac
