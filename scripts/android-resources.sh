#!/usr/bin/env bash
# Android steps that Maven has no plugin for, run by the pom in generate-sources:
# unpacks each AAR's classes into the class path, makes R classes and the resource apk with
# Debian's aapt, and writes the config through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
APP_PACKAGE=com.elsadex.weldevikWideEvo
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# Unzips an AAR's jars into a class folder, keeping META-INF (Kotlin's *.kotlin_module files).
unpack_classes() {
  local dir=$1 out=$2 jar
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  return 0
}

# aapt 10 reads resources made for aapt2 only once these are mended.
mend_res() {
  local res=$1
  rm -rf "$res"/*-v3[0-9] "$res"/*-v3[0-9]-* 2>/dev/null || true
  local fractions
  fractions=$(grep -rhoE '<dimen name="[^"]+">-?[0-9.]+%</dimen>' "$res" | sed -E 's/<dimen name="([^"]+)".*/\1/' | paste -sd'|' || true)
  export FRACTIONS=${fractions:-^$}
  find "$res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name=/<item type="id" name=/g;
    s/(<attr name="android:[A-Za-z]+")\s+format="[^"]*"/$1/g;
    s/<attr\s+format="[^"]*"\s+(name="android:[A-Za-z]+")/<attr $1/g;
    s/\@dimen\/($ENV{FRACTIONS})\b/\@fraction\/$1/g;
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar"\/>/g;
    s/\s+android:lStar="[^"]*"//g;
    s/<dimen name="([^"]+)">(-?[0-9.]+%)<\/dimen>/<item name="$1" type="fraction">$2<\/item>/g;
  '
  find "$res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
  # <macro> entries (MACROS holds every library's): each @macro/name use takes the macro's value.
  find "$res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    BEGIN { for (split /\n/, $ENV{MACROS}) { my ($k, $v) = split /\t/, $_, 2; $main::m{$k} = $v if defined $v; } }
    s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
    s/\@macro\/([A-Za-z0-9_]+)/exists $main::m{$1} ? $main::m{$1} : "\@macro\/$1"/ge;'
}

RES_DIRS=()
[ -d src/main/res ] && RES_DIRS+=(-S src/main/res)
PACKAGES=()
MACROS=""
for kind in main test; do
  for aar in "$T"/aar/$kind/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ "$kind" = test ] && [ -f "$T/aar/main/$name.aar" ]; then continue; fi
    dir=$X/$name
    unzip -qo "$aar" -d "$dir"
    if [ "$kind" = main ]; then
      unpack_classes "$dir" "$T/classes"
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        MACROS+=$(perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' -- $(find "$dir/res" -name '*.xml') /dev/null)
        MACROS+=$'\n'
        RES_DIRS+=(-S "$dir/res")
      fi
      if [ -s "$dir/R.txt" ]; then
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      fi
    else
      unpack_classes "$dir" "$T/test-classes"
    fi
  done
done
export MACROS
for ((i = 1; i < ${#RES_DIRS[@]}; i += 2)); do
  case ${RES_DIRS[i]} in "$X"/*) mend_res "${RES_DIRS[i]}" ;; esac
done

# The attr that the renamed android:lStar styleable entries point at.
mkdir -p "$X/fix/values"
echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$X/fix/values/attrs.xml"
RES_DIRS+=(-S "$X/fix")

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --no-crunch --auto-add-overlay \
  --custom-package "$APP_PACKAGE" ${EXTRA:+--extra-packages "$EXTRA"} \
  -M src/main/AndroidManifest.xml "${RES_DIRS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
