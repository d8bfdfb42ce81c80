#!/usr/bin/env bash
# generate-sources step: unpack the AARs, compile the resources with Debian's aapt, write R, stage the sources.
# The heavy part is skipped through a stamp when the AARs, res, manifest and build scripts are unchanged.
set -euo pipefail
cd "$(dirname "$0")/.."
P=$(pwd); T=$P/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T"
python3 build/stage-sources.py
stamp=$( (ls "$T"/aars/main "$T"/aars/all; find src/main/res src/main/AndroidManifest.xml build src/main/assets -type f -printf "%p %s %T@\n" 2>/dev/null || true) | sort | sha1sum | cut -d' ' -f1)
if [ -f "$T/android-prepare.stamp" ] && [ "$(cat "$T/android-prepare.stamp")" = "$stamp" ] && [ -f "$T/resources.ap_" ]; then
  echo "android-prepare: up to date"; exit 0
fi
rm -rf "$T/aar" "$T/aar-res" "$T/aapt-app" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/aar-res" "$T/aapt-app" "$T/generated-sources/aapt" "$T/classes/META-INF/services" "$T/test-classes/META-INF/services"
unjar() { # jar, destination classes dir, name
  unzip -qo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
  local tmp; tmp=$(mktemp -d)
  unzip -qo "$1" 'META-INF/*.kotlin_module' 'META-INF/services/*' -d "$tmp" 2>/dev/null || true
  for m in "$tmp"/META-INF/*.kotlin_module; do [ -f "$m" ] && cp "$m" "$2/META-INF/$3-$(basename "$m")"; done
  for s in "$tmp"/META-INF/services/*; do [ -f "$s" ] && { cat "$s"; echo; } >> "$2/META-INF/services/$(basename "$s")"; done
  rm -rf "$tmp"
}
resdirs=()
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  if [ -f "$T/aars/main/$name.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  d=$T/aar/$name; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$dest" "$name"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$dest" "$name-$(basename "$j" .jar)"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$T/aar-res/$name"; resdirs+=(-S "$T/aar-res/$name"); fi
done
python3 build/filter-res.py "$T/aar-res" "$FW"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$FW" -M src/main/AndroidManifest.xml \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" -J "$T/aapt-app" --output-text-symbols "$T/aapt-app" \
  -F "$T/resources.ap_" --min-sdk-version 21 --target-sdk-version 34
python3 build/gen-lib-r.py "$T"
python3 build/check-r.py src/main/java/net/dorrenia/mysmartcampus/R.java "$T/aapt-app/R.txt"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_merged_resources=$P/src/main/res
android_merged_assets=$P/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=net.dorrenia.mysmartcampus
PROPS
echo "$stamp" > "$T/android-prepare.stamp"
