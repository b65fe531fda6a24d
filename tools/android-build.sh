#!/usr/bin/env bash
# Android part of the Maven build (run by the pom at generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class path, has Debian's aapt make
# R.java and the resources APK, writes the config Robolectric reads, and makes the copy of
# android-all (path in $2) without android.os.Build that the tests link against outside the sandbox.
set -euo pipefail
base=$(cd "$1" && pwd)
t=$base/target
rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
unpack() { # aar, classes dir
    local dir=$t/aar/$(basename "$1" .aar)
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$2"; fi
    done
}
for aar in "$t"/test-aars/*.aar; do unpack "$aar" "$t/test-classes"; done
for aar in "$t"/aars/*.aar; do
    unpack "$aar" "$t/classes"
    dir=$t/aar/$(basename "$aar" .aar)
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$package" in me.dm7.*) ;; *) packages+=("$package") ;; esac
done
if [ ! -f "$t/android-all-without-build.jar" ]; then
    cp "$2" "$t/android-all-without-build.jar"
    zip -q -d "$t/android-all-without-build.jar" 'android/os/Build.class' 'android/os/Build$*'
fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=eu.inloop.confirme
PROPS
