#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources) from the project folder; $1 = target dir.
# Reads $1/aars.txt (maven-dependency-plugin build-classpath, includeTypes=aar), then:
#  - unpacks each AAR to $1/aar/<name>/ and unzips its classes.jar (+ libs/*.jar) into $1/classes,
#  - rewrites the few aapt2-only constructs in the AARs' res/ that aapt1 rejects,
#  - runs Debian's aapt1 once: R.java for the app + every AAR package, and $1/resources.ap_.
set -euo pipefail
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/aapt"

RES=(-S src/main/res)          # leftmost -S wins: app first, then AARs in Maven's order
PKGS=()
IFS=: read -ra AARS < "$T/aars.txt" || true   # file has no trailing newline
for aar in "${AARS[@]}"; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  # an R class is needed only for AARs whose code was compiled against one (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/res" ]; then
    # aapt2-only syntax -> aapt1: <id name=x/> ; format= on android: attrs ; forward @id/ refs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$d/res")
  fi
done

CMD=(aapt package -f -m --auto-add-overlay
  -M src/main/AndroidManifest.xml
  -I "$FRAMEWORK"
  "${RES[@]}"
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
  -J "$T/generated-sources/aapt"
  -F "$T/resources.ap_")
printf '%q ' "${CMD[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
"${CMD[@]}"
