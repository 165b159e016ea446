#!/bin/sh
# Run by exec-maven-plugin in generate-resources:  sh stubs/native/build.sh <output dir> [<java.home>]
# Builds libSafeKBCrypter.so (stand-in, see SafeKBCrypter.c) for this machine's own architecture.
# Needs: apt-get install gcc libssl-dev
set -eu
OUT=$1
JH=${2:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
SRC=$(dirname "$0")/SafeKBCrypter.c
mkdir -p "$OUT"
if [ "$OUT/libSafeKBCrypter.so" -nt "$SRC" ]; then exit 0; fi
gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" -o "$OUT/libSafeKBCrypter.so" "$SRC" -lcrypto
