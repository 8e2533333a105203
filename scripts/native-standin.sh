#!/usr/bin/env bash
# Builds the stand-in for the ffaipii imaging library (stubs/native/ffaipii/ffaipii.c) with the
# machine's gcc into target/classes/<JNA resource prefix>/libffaipii.so, where JNA's
# NativeLibrary.getInstance("ffaipii") finds it on the class path. Needs libjpeg's headers
# (Debian: libjpeg62-turbo-dev).
set -euo pipefail
cd "$(dirname "$0")/.."
case "$(uname -m)" in
  x86_64|amd64) arch=x86-64 ;;
  aarch64|arm64) arch=aarch64 ;;
  *) arch=$(uname -m) ;;
esac
out=target/classes/linux-$arch
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -o "$out/libffaipii.so" stubs/native/ffaipii/ffaipii.c -ljpeg -lm
