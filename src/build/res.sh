# Run by the pom in target/ (generate-sources): unpacks the AARs onto the class paths and makes R with aapt.
set -e
for a in aar/main/*.aar aar/test/*.aar; do
  x=aar/x/$(basename "$a" .aar); out=classes; case $a in aar/test/*) out=test-classes;; esac
  rm -rf "$x"; mkdir -p "$x"; unzip -qo "$a" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  case $a in aar/main/*) if [ -d "$x/res" ]; then
    sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' $(find "$x/res" -name '*.xml')
    res="$res -S $x/res"; pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | cut -d'"' -f2)"
  fi;; esac
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --custom-package com.calvafen.game --extra-packages "${pkgs#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.calvafen.game\n' \
  "$(cd ..; pwd)/src/main/AndroidManifest.xml" "$(pwd)/resources.ap_" > test-classes/com/android/tools/test_config.properties
