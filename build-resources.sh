#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar, puts their classes
# in target/classes, and makes the R classes and target/resources.ap_ with Debian's aapt.
set -e
cd target
res=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
done
rm -rf r && mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    --extra-packages androidx.activity:androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.customview:androidx.drawerlayout:androidx.fragment:androidx.loader:androidx.vectordrawable:androidx.vectordrawable.animated:androidx.viewpager \
    -J r -F resources.ap_
javac -nowarn -d classes $(find r -name R.java)
