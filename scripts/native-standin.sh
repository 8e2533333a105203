#!/usr/bin/env bash
# Builds the stand-in for the ffaipii imaging library (stubs/native/ffaipii/ffaipii.c) with the
# machine's gcc into target/classes/<JNA resource prefix>/libffaipii.so, where JNA's
# NativeLibrary.getInstance("ffaipii") finds it on the class path.
# Also builds the JNI stand-in for the WeldevikBO28 image library (stubs/native/WeldevikBO28/) into
# target/native/libWeldevikBO28.so, where System.loadLibrary finds it (surefire's argLine sets
# java.library.path to that folder); the JNI headers are the JDK's (the one javac belongs to). Needs
# libjpeg's headers (Debian: libjpeg62-turbo-dev).
set -euo pipefail
cd "$(dirname "$0")/.."
case "$(uname -m)" in
  x86_64|amd64) arch=x86-64 ;;
  aarch64|arm64) arch=aarch64 ;;
  *) arch=$(uname -m) ;;
esac
out=target/classes/linux-$arch
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -o "$out/libffaipii.so" stubs/native/ffaipii/ffaipii.c
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o target/native/libWeldevikBO28.so \
  stubs/native/WeldevikBO28/WeldevikBO28.c -ljpeg
