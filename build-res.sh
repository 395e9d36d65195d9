#!/usr/bin/env bash
# Unpacks the aar libraries copied to target/aar, puts their classes in target/classes and runs
# Debian's aapt over the app's and the libraries' resources: R.java for every package, and the
# resource package that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
raiz=$(pwd)
alvo=$raiz/target
mkdir -p "$alvo/classes/com/android/tools" "$alvo/generated-sources/r" "$alvo/aar-x"
res=(-S src/main/res)
pacotes=()
for aar in "$alvo"/aar/*.aar; do
  nome=$(basename "$aar" .aar)
  dir=$alvo/aar-x/$nome
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$alvo/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pacotes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pacotes[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$alvo/generated-sources/r" -F "$alvo/resources.ap_" --extra-packages "$extra"
# The app keeps its own Manifest class in src/main/java.
rm -f "$alvo/generated-sources/r/br/com/norvolin/unity/Manifest.java"
cat > "$alvo/classes/com/android/tools/test_config.properties" <<PROP
android_merged_manifest=$raiz/src/main/AndroidManifest.xml
android_resource_apk=$alvo/resources.ap_
android_custom_package=br.com.norvolin.unity
PROP
