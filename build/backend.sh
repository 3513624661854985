#!/usr/bin/env bash
# Points the code's servers at the backend replacement (stubs/backend):
# - target/hosts: each host named in an http:// or https:// URL of the sources, mapped to the
#   address given (Maven property backend.address); the JVM reads it through -Djdk.net.hosts.file.
# - target/backend-keystore.p12: a self-signed certificate for those hosts (the https server's),
#   and target/backend-truststore.p12 holding it (the JVM trusts it through -Djavax.net.ssl.trustStore).
#   Remade when the list of hosts changes.
set -euo pipefail
address="${1:-127.0.0.1}"
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target"
hosts=$(grep -rhoE 'https?://[A-Za-z0-9.-]+' src/main/java stubs/java 2>/dev/null \
  | sed -E 's#https?://##' | grep -vE '^[0-9.]+$' | grep '\.' | sort -u)
{
  echo "# written by build/backend.sh: the code's hosts -> the backend replacement"
  echo "127.0.0.1 localhost"
  for h in $hosts; do echo "$address $h"; done
} > "$target/hosts"
list="$target/backend-hosts.txt"
if [ ! -f "$target/backend-keystore.p12" ] || [ ! -f "$list" ] || [ "$hosts" != "$(cat "$list")" ]; then
  rm -f "$target/backend-keystore.p12" "$target/backend-truststore.p12" "$target/backend.crt"
  san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
  san="${san}ip:${address}"
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=backend replacement" -ext "SAN=$san" \
    -keystore "$target/backend-keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -rfc -alias backend -keystore "$target/backend-keystore.p12" -storetype PKCS12 \
    -storepass changeit -file "$target/backend.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias backend -file "$target/backend.crt" \
    -keystore "$target/backend-truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
  echo "$hosts" > "$list"
fi
