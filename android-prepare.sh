#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) once maven-dependency-plugin has
# written the paths of all resolved AAR files to target/aars.txt (build-classpath, ':'-separated).
#   1. unzip every AAR to target/aars/<name>/; its classes.jar and libs/*.jar go into target/classes
#   2. aapt: src/main/res + every AAR's res/ -> target/resources.ap_ (binary resources for
#      Robolectric), target/R.txt and the app's R.java; then an R.java for every library package
#   3. target/app-src: src/main/java less the files that left-out.txt names
#   4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are
# Usage: android-prepare.sh <basedir> <builddir> <framework-res.apk>      (AAPT=... overrides aapt)
set -euo pipefail
base=$(cd "$1" && pwd); out=$2; framework=$3
aapt=${AAPT:-aapt}
aars=$out/aars; gen=$out/generated-sources/r; classes=$out/classes
manifest=$base/src/main/AndroidManifest.xml

command -v "$aapt" >/dev/null || { echo "android-prepare: no $aapt (apt-get install -y aapt)" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-prepare: no $framework (apt-get install -y android-framework-res)" >&2; exit 1; }

extract() {  # extract <zip> <dir>
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}
manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

# A changed AAR set would leave old library classes behind in target/classes: start it afresh.
if ! cmp -s "$out/aars.txt" "$out/aars.prepared"; then rm -rf "$classes"; fi
rm -rf "$aars" "$gen"; mkdir -p "$aars" "$gen" "$classes"

app_pkg=$(manifest_package "$manifest")
res_dirs=("$base/src/main/res"); libs=()
IFS=: read -r -a aar_files < "$out/aars.txt" || true      # (the file has no trailing newline)
for aar in "${aar_files[@]}"; do
  d=$aars/$(basename "$aar" .aar); [ -e "$d" ] && d=$d-$RANDOM
  extract "$aar" "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAR values are written for aapt2; rewrite the two aapt2-only forms that aapt (v1) rejects:
    #  <id name="x"/>                        -> <item type="id" name="x"/>
    #      (aapt: "Found tag id where item is expected")
    #  <attr format="..." name="android:x"/> -> <attr name="android:x"/>
    #      (aapt: 'Attribute "android:translationX" has already been defined')
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    res_dirs+=("$d/res")
  fi
  if [ -s "$d/R.txt" ]; then libs+=("$d"); fi   # the symbols this library's code may use
done
rm -f "$classes/module-info.class" "$classes/META-INF/MANIFEST.MF"

# aapt (v1) does not know an id that a layout uses (@id/x) before it has read the file that
# declares it (@+id/x); material does that ("No resource found that matches the given name
# (at 'checkedButton' with value '@id/material_clock_period_am_button')"). Declare them all.
mkdir -p "$aars/ids/res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_]+' "${res_dirs[@]}" || true; } | sed 's#.*id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$aars/ids/res/values/ids.xml"
res_dirs+=("$aars/ids/res")

args=(); for r in "${res_dirs[@]}"; do args+=(-S "$r"); done   # first -S wins: the app's own res
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
"$aapt" package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${args[@]}" \
  -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_"

# An R.java for each library package, with the app's final ids but only the symbols listed in
# that library's R.txt. (aapt --extra-packages p1:p2:... works too, but writes the app's full
# R - 2.3 MB here - once per package: 80 MB of Java that cost javac ~10 s and kapt ~15 s more.)
rjava() {  # rjava <package> <R.txt lines with the app's values, grouped by type>
  awk -v pkg="$1" 'BEGIN { print "package " pkg ";\n\npublic final class R {" }
    $2 != t { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
    $1 == "int[]" { v = $0; sub(/^[^{]*/, "", v); print "    public static final int[] " $3 " = " v ";"; next }
    { print "    public static final int " $3 " = " $4 ";" }
    END { if (t != "") print "  }"; print "}" }' "$2"
}
mkdir -p "$aars/R"
for d in "${libs[@]}"; do     # several AARs may share a package: pool their symbols
  pkg=$(manifest_package "$d/AndroidManifest.xml")
  [ -n "$pkg" ] || echo "android-prepare: WARNING no package in $d/AndroidManifest.xml: no R class" >&2
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then cat "$d/R.txt" >> "$aars/R/$pkg"; fi
done
n=0
for f in "$aars"/R/*; do
  [ -f "$f" ] || continue
  pkg=$(basename "$f"); mkdir -p "$gen/${pkg//.//}"
  awk 'NR == FNR { line[$2 " " $3] = $0; next } ($2 " " $3) in line { print line[$2 " " $3] }' \
    "$out/R.txt" "$f" | sort -u | sort -s -k2,2 > "$f.final"
  rjava "$pkg" "$f.final" > "$gen/${pkg//.//}/R.java"; n=$((n + 1))
done

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
cp "$out/aars.txt" "$out/aars.prepared"
echo "android-prepare: ${#aar_files[@]} AARs, R.java for $app_pkg and $n library packages"

# The sources that the build compiles: src/main/java less the files that left-out.txt names
# (a path under src/main/java at the start of each line, then why it is left out).
rm -rf "$out/app-src"; mkdir -p "$out/app-src"
sed -e 's/#.*//' -e 's/[[:space:]].*//' "$base/left-out.txt" | { grep . || true; } > "$out/left-out.paths"
tar -C "$base/src/main/java" --exclude-from="$out/left-out.paths" -cf - . | tar -C "$out/app-src" -xf -
echo "android-prepare: $(wc -l < "$out/left-out.paths") source files left out (left-out.txt)"
