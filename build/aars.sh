#!/usr/bin/env bash
# Called by Maven (pom.xml): unzips the AARs that it copied to target/aars/<main|test>, puts their
# classes on the class path and, for the main ones, has aapt compile src/main/res with their res/
# into R (app and library packages) and into the resources APK that Robolectric reads.
set -euo pipefail
kind=$1
cd "$(dirname "$0")/.."
t=target
dest=$t/classes
[ "$kind" = test ] && dest=$t/test-classes
mkdir -p "$dest"
res=()
pkgs=()
for aar in $t/aars/$kind/*.aar; do
  x=$t/aars/x-$kind/$(basename "$aar" .aar)
  rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
  done
  [ -d "$x/res" ] && res+=(-S "$x/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
done
[ "$kind" = main ] || exit 0
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zaldara.xixicount\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
