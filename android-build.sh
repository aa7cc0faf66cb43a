#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs it copied to target/aar (their classes into
# target/classes, or target/test-classes for test-only ones), then makes R for the app and each
# library and the resource package with Debian's aapt, and tells Robolectric where they are.
set -eu
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
packages=()
rm -rf $t/aar/unpacked
for scope in main test; do
  classes=$t/classes
  [ $scope = test ] && classes=$t/test-classes
  mkdir -p $classes
  for aar in $t/aar/$scope/*.aar; do
    name=$(basename "$aar")
    [ $scope = test ] && [ -f $t/aar/main/"$name" ] && continue
    out=$t/aar/unpacked/$name
    mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $classes
    done
    [ $scope = main ] || continue
    [ -d "$out/res" ] && res+=(-S "$out/res")
    [ -s "$out/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml")")
  done
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
# The app's res comes first: left to right takes precedence.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.hd.neon.wallpapers
EOF
