#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the support-library aars, puts their classes into
# target/classes, runs aapt for R.java and the resource apk, and writes Robolectric's test_config.
# $1: the framework resources aapt links against.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" -d $T/aar/$n
  if [ -f $T/aar/$n/classes.jar ]; then unzip -qo $T/aar/$n/classes.jar -d $T/classes -x 'META-INF/*'; fi
  if [ -d $T/aar/$n/res ]; then S+=(-S $T/aar/$n/res); fi
done
unzip -qo $T/test-aars/monitor.aar classes.jar -d $T/aar/monitor
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.mediacompat:android.support.graphics.drawable:android.support.graphics.drawable.animated:android.support.v4 \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -I "$1" -F $T/app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/app.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties
