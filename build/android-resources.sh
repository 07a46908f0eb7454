#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar-files, links the app's and their resources with
# Debian's aapt into R (target/generated-sources/r) and target/resources.ap_, adds the assets
# to that file with UTF-8 names, and puts the AARs' classes into target/classes (test AARs into
# target/test-classes). Usage: build/android-resources.sh <framework-res.apk>
set -euo pipefail
framework=$1
t=target
res_args=()
packages=()
for kind in main test; do
    classes=$t/classes
    [ "$kind" = test ] && classes=$t/test-classes
    mkdir -p "$classes"
    for aar in "$t/aar-files/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/$kind/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
            # aapt1 rejects three aapt2-only forms.
            if [ -d "$dir/res" ]; then
                find "$dir/res" -name '*.xml' -exec sed -i \
                    -e 's/<id name=/<item type="id" name=/g' \
                    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
                    -e 's/"@id\//"@+id\//g' {} +
            fi
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
        done
        if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            # androidx.cardview keeps its hand-written R in src/main/java.
            [ "$package" != androidx.cardview ] && packages+=("$package")
        fi
    done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -I "$framework" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -J $t/generated-sources/r -F $t/resources.ap_ --custom-package com.zalvabex.feichang \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# aapt1 refuses non-ASCII asset names; Robolectric needs the zip's UTF-8 flag, which
# Python's zipfile sets for them.
python3 - "$t/resources.ap_" src/main/assets <<'EOF'
import os, sys, zipfile
apk, root = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(apk, "a", zipfile.ZIP_DEFLATED) as z:
    for folder, _, files in os.walk(root):
        for name in files:
            path = os.path.join(folder, name)
            z.write(path, "assets/" + os.path.relpath(path, root))
EOF
