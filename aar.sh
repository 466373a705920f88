#!/bin/sh
# Unpacks the AARs' classes and links their resources and the app's into R.
set -e
cd target
mkdir -p generated-sources/r
for aar in dependency/*.aar; do
  unzip -qo "$aar" -d "${aar%.aar}"
  unzip -qo "${aar%.aar}/classes.jar" -d classes
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(ls -d dependency/*/res | sed 's/^/-S /') -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages \
  $(sed -n 's/.*package="\([^"]*\)".*/\1/p' dependency/*/AndroidManifest.xml | paste -sd:)
