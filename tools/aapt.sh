#!/bin/sh
# The resource step: unpacks the aars (their classes into target/classes), mends what Debian's aapt (v1)
# can't read in newer aar resources, and makes R and the resource table (target/res.ap_) Robolectric loads.
set -e
aar=target/aar
S="" P=""
mkdir -p target/classes target/empty-sourcepath target/generated-sources/r
for a in $aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d target/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    sed -i -e '/android:lStar/d' -e '/<macro /d' -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#' $d/res/values/values.xml 2>/dev/null || true
    S="$S -S $d/res"
  fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  $A -I /usr/share/android-framework-res/framework-res.apk -F target/res.ap_ --extra-packages ${P#:}
# aapt doesn't know android:lStar (API 31), so its line was dropped above: core's code reads it under
# ColorStateListItem_android_lStar, which takes the index of the same value's app attribute, ColorStateListItem_lStar
find target/generated-sources/r -name R.java | xargs sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
