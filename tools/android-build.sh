#!/usr/bin/env bash
# What a Gradle Android build would do, for Maven: unpack the classes of the AARs that
# maven-dependency-plugin copied to target/aar (test-only ones into target/test-classes), then make
# R and the resource package with Debian's aapt from the app's and the AARs' resources.
set -euo pipefail
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    x="$t/aar/x/$name"
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    out="$t/test-classes"
    if [ -e "$t/aar/main/$name.aar" ]; then
        out="$t/classes"
        [ -d "$x/res" ] && res+=(-S "$x/res")
        [ -s "$x/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
