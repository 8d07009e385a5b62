#!/bin/sh
# Run by Maven (antrun, generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes where javac and the tests find them, and runs Debian's aapt once to make R
# for the app and each library package, and the resource apk that Robolectric reads.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r
RES=""
PKGS=""

unpack() { # $1: AAR, $2: where its classes go
    name=$(basename "$1" .aar)
    dir=$T/aar/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -qq -o "$jar" -x 'META-INF/*' -d "$2"
        fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES="$RES -S $dir/res"
    fi
}

for aar in $T/aar-files/*.aar; do
    unpack "$aar" $T/classes
    # Library code reads its own R class, so each library package gets one.
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    PKGS="$PKGS:$pkg"
done
for aar in $T/aar-test-files/*.aar; do
    if [ -f "$aar" ]; then
        unpack "$aar" $T/test-classes
    fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res $RES \
    --extra-packages "${PKGS#:}" \
    -J $T/generated-sources/r -F $T/resources.ap_
