#!/usr/bin/env bash
# Builds each native stand-in stubs/native/<name>.c into target/native/lib<name>.so (found through
# java.library.path by the tests and the start).
set -euo pipefail
cd "$(dirname "$0")/.."
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  name=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -o "target/native/lib$name.so" "$c"
done
