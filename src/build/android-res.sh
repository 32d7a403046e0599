#!/usr/bin/env bash
# Android build steps Maven has no plugin for; run by exec-maven-plugin in generate-sources.
#   $1 = ${project.basedir}  $2 = ${project.build.directory}
#   $3 = ${project.build.outputDirectory}  $4 = ${project.build.testOutputDirectory}
# Needs: aapt + android-framework-res (Debian packages), unzip.
#  1. explodes every AAR that maven-dependency-plugin:copy-dependencies put in target/aar/<scope>/
#     and unzips its classes.jar (+ libs/*.jar) into target/classes (test scope: target/test-classes)
#  2. runs aapt once over src/main/res + the AARs' res/ + src/main/assets, producing
#       target/generated-sources/r/**/R.java  (app package + every AAR package that has an R.txt)
#       target/resources.ap_                  (resources.arsc, binary manifest, res/, assets/)
set -euo pipefail
BASE=$1
OUT=$2
CLASSES=$3
TEST_CLASSES=$4
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$OUT/aar
GEN=$OUT/generated-sources/r

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unzip_into() {  # jar dest ; unzip exits 11 when -x leaves nothing (an empty classes.jar)
  local rc=0
  unzip -qq -o "$1" -d "$2" -x 'META-INF/*' || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $1 failed ($rc)" >&2; exit $rc; }
}

resargs=(-S "$BASE/src/main/res")   # the first -S wins on conflicts: the app overrides libraries
pkgs=(com.taobao.accs com.example.http)   # R classes of the push SDK and the http module that the code names
mkdir -p "$CLASSES" "$TEST_CLASSES"
shopt -s nullglob
for scopedir in "$AARS"/*/; do
  scope=$(basename "$scopedir")
  dest=$CLASSES
  [ "$scope" = test ] && dest=$TEST_CLASSES
  for aar in "$scopedir"*.aar; do
    d=${aar%.aar}
    stamp=$dest/.aar-$(basename "$d")
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      rm -rf "$d"
      mkdir -p "$d"
      unzip -qq -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip_into "$j" "$dest"
      done
      touch "$stamp"
    fi
    [ "$scope" = test ] && continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
done

extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi

tmp=$OUT/aapt-gen
rm -rf "$tmp"
mkdir -p "$tmp"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${resargs[@]}" "${assets[@]}" "${extra[@]}" \
  -J "$tmp" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
# the sources carry their own com.solrora.dotdoublehr.Manifest (the Getui permission aapt also writes)
rm -f "$tmp/com/solrora/dotdoublehr/Manifest.java"
# keep the old R.java files (and their mtimes) when nothing changed, so javac can skip
if [ -d "$GEN" ] && diff -rq "$tmp" "$GEN" >/dev/null; then
  rm -rf "$tmp"
else
  rm -rf "$GEN"
  mkdir -p "$(dirname "$GEN")"
  mv "$tmp" "$GEN"
fi
