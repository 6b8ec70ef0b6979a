#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class path, and makes every R class and the resources apk with one run of Debian's aapt 1.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r $T/ids
mkdir -p $T/aar $T/generated-sources/r $T/ids/values $T/classes $T/test-classes/com/android/tools
res=() packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -q -o "$aar" -d "$dir"
    # androidx.test classes are needed by Robolectric only: keep them off the main class path.
    case "$name" in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out"
    done
    rm -f "$out/module-info.class"
    if [ -d "$dir/res" ]; then
        # aapt 1 rejects <id name=""/> and format="" on android: attributes.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# aapt 1 rejects forward references to ids: declare every id that any layout or graph names.
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res $T/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
        sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > $T/ids/values/ids.xml
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res -S $T/ids "${res[@]}" \
    --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=ru.renvivia.motivationsimulator
PROPS
