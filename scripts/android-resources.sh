#!/bin/sh
# Prepares the Android part of the build (called by pom.xml, from the classes folder):
# unpacks each AAR's classes.jar into the classes folder, and compiles this library's resources
# together with the AARs' resources with Debian's aapt into R classes and a resource package.
# Usage: android-resources.sh AAR_DIR R_DIR RESOURCE_APK BASEDIR
set -e
aars=$1 rdir=$2 apk=$3 base=$4
res="-S $base/src/main/res" packages=""
for a in "$aars"/*.aar; do
  n=$(basename "$a" .aar)
  if [ ! -d "$aars/x/$n" ]; then
    mkdir -p "$aars/x/$n"
    (cd "$aars/x/$n" && jar xf "$a")
    [ ! -f "$aars/x/$n/classes.jar" ] || jar xf "$aars/x/$n/classes.jar"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/x/$n/AndroidManifest.xml")"
  [ -d "$aars/x/$n/res" ] && res="$res -S $aars/x/$n/res"
done
rm -rf META-INF
# aapt (of Android 10) reads no <id> tag and no attribute newer than its framework.
find "$aars/x" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -J "$rdir" -M "$base/src/main/AndroidManifest.xml" $res \
  --extra-packages "${packages#:}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
