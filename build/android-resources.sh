#!/usr/bin/env bash
# Unpacks the AARs, builds the bundled topic database from SQL, and runs Debian's aapt to make R
# for the app and every library package plus the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r $T/assets
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/assets $T/test-classes/com/android/tools

packages=()
resdirs=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd $T/classes && jar xf "../../$dir/classes.jar")
    fi
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# The topics database: readable SQL turned into the zipped asset that the app unpacks.
rm -f $T/data_sql.sqlite
sqlite3 $T/data_sql.sqlite < src/main/data/data_sql.sql
(cd $T && zip -q -j assets/data_sql.zip data_sql.sqlite)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${resdirs[@]}" \
    -A $T/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r \
    -F $T/app.ap_ \
    --extra-packages "$extra"

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=ru.ixmelin.obraztsov_develop.codesamples_sql_free
PROPS
