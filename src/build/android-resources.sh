#!/usr/bin/env bash
# Build step that stands in for the Android Gradle plugin: jetifies the AARs that Maven copied to
# target/aar-files, puts each one's classes (and bundled jars) into target/classes, and has Debian's
# aapt compile src/main/res with every AAR's res/ into R.java for the app and each library package,
# and into the resource apk that Robolectric reads.
# Usage: android-resources.sh TARGET_DIR FRAMEWORK_RES_APK JETIFIER_CLASSPATH
set -euo pipefail
target=$1 framework=$2 jetifier_cp=$3
cd "$(dirname "$0")/../.."
aars=$target/aars
if [ ! -f "$aars/.done" ]; then
    rm -rf "$aars"
    java -cp "$jetifier_cp" src/build/Jetify.java "$target/aar-files" "$aars/jetified"
    for f in "$aars"/jetified/*.aar; do
        d=$aars/$(basename "$f" .aar)
        unzip -qo "$f" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
        done
    done
    # aapt (not aapt2) reads ids only in their long form
    find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    touch "$aars/.done"
fi
res=(-S src/main/res)
packages=com.teldatia.clinician:com.telledor.actionsheets:com.caldroid
for d in "$aars"/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I "$framework" -J "$target/generated-sources/r" \
    --extra-packages "$packages" -F "$target/resources.ap_"
