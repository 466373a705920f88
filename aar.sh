#!/bin/sh
# Puts the AARs' classes in target/classes; links their resources and the app's into R.
set -e
cd target
mkdir -p classes generated-sources/r
for aar in dependency/*.aar; do
  rm -rf "${aar%.aar}" && unzip -q "$aar" -d "${aar%.aar}"
  [ ! -f "${aar%.aar}/classes.jar" ] || unzip -qo "${aar%.aar}/classes.jar" -d classes
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(ls -d dependency/*/res | sed 's/^/-S /') -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages \
  $(sed -n 's/.*package="\([^"]*\)".*/\1/p' dependency/*/AndroidManifest.xml | paste -sd:)
