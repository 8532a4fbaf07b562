#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes), then has Debian's
# aapt write R.java for the app and every library package, and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/aars-unpacked $t/generated-sources/r $t/test-classes/com/android/tools
res=(); pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aars-unpacked/$(basename "$aar" .aar)
  [ -d "$d" ] || { unzip -qo "$aar" -d "$d"; for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*'; done; }
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I $fw -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fenrevia.baobab
P
