#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied into target/aar: unpacks them,
# puts each AAR's classes.jar into target/classes, links src/main/res with every AAR's res/ into
# R.java files and a resource apk with Debian's aapt, and tells Robolectric where that apk and the
# manifest are.
set -euo pipefail
cd "$(dirname "$0")"
out=$PWD/target
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
res=() pkgs=()
for aar in "$out"/aar/*.aar; do
    d=${aar%.aar}
    [ -d "$d" ] || unzip -q "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
    [ -d "$d/res" ] || continue
    # aapt 1 rejects the short form <id name="x"/>.
    grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' || true
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -rf "$out/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.ralbenix.caracekonlineektp
END
