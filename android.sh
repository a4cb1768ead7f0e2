#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that target/aars holds (their classes into the
# class path, since Maven puts no AAR on one), makes R and the resource apk with aapt against the
# given framework-res.apk, and tells Robolectric where they are.
set -euo pipefail
framework_res=$1
target=$PWD/target
res_dirs=(-S src/main/res)
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    classes=$target/classes
    case $(basename "$aar") in androidx.*) classes=$target/test-classes ;; esac
    mkdir -p "$classes"
    (cd "$classes" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ]; then res_dirs+=(-S "$dir/res"); fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res_dirs[@]}" -A src/main/assets -J "$target/generated-sources/r" -F "$target/resources.apk" \
    --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.compat:android.support.mediacompat:com.bumptech.glide
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.belrirel.bird
PROPERTIES
