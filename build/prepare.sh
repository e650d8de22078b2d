#!/usr/bin/env bash
# Prepares the Android side of the Maven build (pom.xml runs it in generate-sources):
# - copies src/main/java to target/src-main, less the files build/excluded-sources.txt names;
# - unpacks the AARs that Maven resolved (target/aars/main, target/aars/test) and puts their classes on the
#   class path (target/classes, or target/test-classes for test-only AARs);
# - makes R and target/resources.ap_ with Debian's aapt from the app's and the AARs' resources;
# - writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
shopt -s globstar nullglob
cd "$(dirname "$0")/.."
t=target
src=src/main/java/jp/co/pridatia/portal
rm -rf "$t/src-main" "$t/generated-sources/r"
mkdir -p "$t/src-main" "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

cp -r src/main/java/. "$t/src-main/"
while read -r line; do
    line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
    [ -n "$line" ] || continue
    if [ "${line:0:1}" = "!" ]; then # kept although an earlier line leaves its folder out
        for f in "$src"/${line:1}; do mkdir -p "$t/src-main/$(dirname "${f#src/main/java/}")"; cp -r "$f" "$t/src-main/${f#src/main/java/}"; done
    else
        for f in "$t/src-main/${src#src/main/java/}"/$line; do rm -rf "$f"; done
    fi
done < build/excluded-sources.txt

res=(-S src/main/res)
pkgs=()
unpack() { # aar, class output dir
    local d="$t/aar/$(basename "$1" .aar)"
    [ -f "$d/AndroidManifest.xml" ] || unzip -q -o "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qq -o "$jar" -d "$2"; done
    [ -n "$(echo "$d"/res/*)" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
}
for aar in "$t"/aars/main/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aars/test/*.aar; do
    [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"

top=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$top/$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=jp.co.pridatia.portal
PROPS
