#!/usr/bin/env bash
# Called by the Maven build: unpacks the AARs that Maven copied into target/, puts their classes on
# the class paths and runs aapt over the app's and the AARs' resources, giving R and resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
pkgs=()
for kind in aar test-aar; do
    classes=$t/classes
    [ $kind = test-aar ] && classes=$t/test-classes
    mkdir -p "$classes"
    for aar in $t/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/$kind/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
        if [ $kind = aar ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
    -J $t/generated-sources/r -F $t/resources.ap_
