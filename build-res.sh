#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aar and
# target/aar-test, puts their classes on the class path, and compiles the app's resources and assets with
# the AARs' resources through Debian's aapt into R classes (target/generated-sources/r) and the resource
# package target/root.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf unpacked generated-sources/r && mkdir -p unpacked generated-sources/r classes test-classes

res=()
packages=()
for aar in aar/*/*.aar aar-test/*/*.aar; do
    dir=unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$aar")
    case $aar in aar-test/*) classes=test-classes ;; *) classes=classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "../$jar")
    done
    if [ -d "$dir/res" ] && [ "$classes" = classes ]; then
        # aapt 1 rejects a few things that newer tools take: <id> elements, formats on android:
        # attributes, and plain @id references to ids that are declared later in a layout.
        find "$dir/res" -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ] && [ "$classes" = classes ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets \
    -J generated-sources/r \
    -F root.ap_ \
    --extra-packages "$extra"
