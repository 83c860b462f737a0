#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class paths, and runs Debian's aapt over the app's resources and theirs
# to make R and the resources apk that Robolectric loads.
set -euo pipefail
T=target
X=$T/aar-x
GEN=$T/generated-sources/r
mkdir -p $X $T/classes $T/test-classes $T/aar-classes $T/aar-test-classes $GEN
res=()
pkgs=()
unpack() { # aar, class folder
  local d=$X/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ ! -f "$j" ] || unzip -qo "$j" -d "$2"
    done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')")
  fi
}
for aar in $T/aar/*.aar; do unpack "$aar" $T/aar-classes; done
for aar in $T/aar/test/*.aar; do unpack "$aar" $T/aar-test-classes; done
rm -rf $T/aar-classes/META-INF $T/aar-test-classes/META-INF
cp -ru $T/aar-classes/. $T/classes/
cp -ru $T/aar-test-classes/. $T/test-classes/
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -J $GEN -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talvotia.shenglala
PROPS
# src/main/java has its own Manifest class (the JPUSH_MESSAGE permission); aapt's copy would duplicate it.
rm -f $GEN/com/talvotia/shenglala/Manifest.java
