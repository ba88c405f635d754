package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgres.model.properties.PgPropertyConverter;
import com.intellij.database.dialects.postgres.model.properties.PgSecurityPolicyOperationType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * This is the Postgres meta model, rooted at LightRoot.META, with PgImplModel::new passed as the
   * constructor reference.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class, PgImplModel::new);

  static final class LightRoot extends LightBaseRoot implements PgRoot {

    private int myHashCode;

    // packed flags: one boolean and two nullable enums
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references. The array is null, not empty.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {

      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {

        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightLocalTable extends LightBaseRegularElement implements PgLocalTable {

          private int myHashCode;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          static final class LightKey extends LightBaseRegularElement implements PgKey {
          }

          static final class LightRule extends LightRuleBase implements PgRule {

            static final BasicMetaReference<PgRule, ?>[] _REFERENCES = null;

            /**
             * LightRule registers LightRuleBase::importProperties as its importer. It declares no
             * references, since _REFERENCES is null.
             */
            static BasicMetaObject<PgRule> META =
              new BasicMetaObject<>(ObjectKind.RULE, PgRule.class, LightRule::new, LightRuleBase::importProperties, _PROPERTIES, _REFERENCES,
                                    null);

            @Override
            @NotNull
            public BasicMetaObject<PgRule> getMetaObject() {
              return META;
            }
          }

          static final class LightSecurityPolicy extends LightBaseRegularElement implements PgSecurityPolicy {

            private int myHashCode;

            @Override @NotNull
            public ObjectKind getKind() {
              return ObjectKind.SECURITY_POLICY;
            }

            /**
             * This element keeps no link to a table, database or schema. getParent, getDatabase
             * and getSchema all return null.
             */
            @Override @Nullable
            public LocalTable getParent() {
              return null;
            }

            @Override @Nullable
            public ModNamingFamily<PgSecurityPolicy> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public PgSchema getSchema() {
              return null;
            }

            /**
             * A security policy has no child families, which matches hasChildren returning false.
             */
            @Override @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            protected void setStoredHashCode(int code) {
              myHashCode = code;
            }

            /**
             * Only setStoredHashCode writes myHashCode; this class never computes it.
             */
            public int getStoredHashCode() {
              return myHashCode;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override @Nullable
            public String getRealName() {
              return PgGeneratedModelUtil.getRealName(this);
            }

            @Override @Nullable
            public String getNaturalName() {
              return PgGeneratedModelUtil.getNaturalName(this);
            }

            @Override @NotNull
            public String identity() {
              // The no-argument form includes the surrogate part, just like identity(true).
              return identity(true);
            }

            @Override @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return PgGeneratedModelUtil.getPredecessors(this);
            }

            @Override @NotNull
            public boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Only another PgSecurityPolicy gets a computed order. Any other element gets 0.
              return (other instanceof PgSecurityPolicy)
                ? PgGeneratedModelUtil.getDisplayOrder(this, ((PgSecurityPolicy)other))
                : 0;
            }

            @Override @NotNull
            public String identity(boolean includingSurrogate) {
              return PgGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @Override @NotNull
            public String getDisplayName() {
              return PgGeneratedModelUtil.getDisplayName(this);
            }

            @Override @Nullable
            public String getComment() {
              return PgGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              PgGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            // bits 7..3: NameSurrogate, NameScripted, NameQuoted, Outdated, Permissive; bits 2..0: OperationType
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgSecurityPolicyOperationType.ALL), 0, 7));

            @Override @Nullable
            public String getCheckExpression() {
              return myCheckExpression;
            }

            @Override
            public void setCheckExpression(@Nullable String checkExpression) {
              // checkFrozen runs before the field is assigned, so the frozen check happens before
              // any state changes. Every setter here follows this order.
              checkFrozen();
              myCheckExpression = deduplicateNullable(checkExpression);
            }

            @Nullable
            private String myCheckExpression = null;

            @Override @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate, the same as the NO_NAME default in the field
              // initializer.
              myName = deduplicate(name);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public boolean isNameQuoted() {
              // Each boolean flag uses a mask equal to 1 << shift. NameQuoted, for example, uses
              // shift 5 and mask 32. The getter and setter must use the same pair.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 =
                (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 =
                (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
            }

            @Override @NotNull
            public PgSecurityPolicyOperationType getOperationType() {
              // The operation type takes the low three bits of _compact0 (shift 0, mask 7), so its
              // compact form must stay within 0..7. The Permissive flag sits just above it at bit
              // 3 (mask 8).
              return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7),
                                                   PgSecurityPolicyOperationType.class);
            }

            @Override
            public void setOperationType(@NotNull PgSecurityPolicyOperationType operationType) {
              checkFrozen();
              // The setter passes the same shift 0 and mask 7 that the getter reads with. If the
              // two pairs ever differ, the value will not read back as written.
              _compact0 =
                (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(operationType), 0, 7);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
            }

            @Override
            public boolean isPermissive() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setPermissive(boolean permissive) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(permissive), 3, 8);
            }

            @Override @NotNull
            public List<String> getRoleNames() {
              return myRoleNames;
            }

            @Override
            public void setRoleNames(@Nullable List<String> roleNames) {
              checkFrozen();
              myRoleNames = immutable(roleNames);
            }

            @Override
            public void setRoleNames(String... roleNames) {
              // Arrays.asList wraps the varargs array, and the list overload then passes it
              // through immutable. Calling this with no arguments gives an empty list, matching
              // the default.
              setRoleNames(Arrays.asList(roleNames));
            }

            @NotNull
            private List<String> myRoleNames = immutable(Collections.emptyList());

            @Override @Nullable
            public String getUsingExpression() {
              return myUsingExpression;
            }

            @Override
            public void setUsingExpression(@Nullable String usingExpression) {
              checkFrozen();
              myUsingExpression = deduplicateNullable(usingExpression);
            }

            @Nullable
            private String myUsingExpression = null;

            /**
             * Only non-default values are written. Null expressions, NO_NAME, false flags, ALL and
             * an empty role list are all skipped. The defaults used by importProperties must match
             * these, or a round trip would change the element.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                String value = getCheckExpression();
                if (value != null) consumer.accept("CheckExpression", PropertyConverter.export(value));
              }
              {
                String value = getName();
                // A name equal to NO_NAME is not exported. Import supplies NO_NAME when the key is
                // absent, so the value survives the round trip.
                if (!eq(value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value));
              }
              {
                boolean value = isNameQuoted();
                if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
              }
              {
                boolean value = isNameScripted();
                if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
              }
              {
                boolean value = isNameSurrogate();
                if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
              }
              {
                PgSecurityPolicyOperationType value = getOperationType();
                // ALL is the default both in the _compact0 initializer and in import, so it is
                // left out of the export.
                if (!eq(value, PgSecurityPolicyOperationType.ALL)) consumer.accept("OperationType", PropertyConverter.export(value));
              }
              {
                boolean value = isOutdated();
                if (value) consumer.accept("Outdated", PropertyConverter.export(value));
              }
              {
                boolean value = isPermissive();
                if (value) consumer.accept("Permissive", PropertyConverter.export(value));
              }
              {
                List<String> value = getRoleNames();
                // An empty role list is omitted, and import turns a missing key back into an empty
                // list.
                if (!value.isEmpty()) consumer.accept("RoleNames", PropertyConverter.exportListOfString(value));
              }
              {
                String value = getUsingExpression();
                if (value != null) consumer.accept("UsingExpression", PropertyConverter.export(value));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static, so it can fill any PgSecurityPolicy. Every property is assigned, so a key
             * missing from _properties resets that property to its default instead of keeping the
             * current value.
             */
            static void importProperties(@NotNull PgSecurityPolicy _obj, @NotNull NameValueGetter<String> _properties) {
              String checkExpression = _properties.get("CheckExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String operationType = _properties.get("OperationType");
              String outdated = _properties.get("Outdated");
              String permissive = _properties.get("Permissive");
              String roleNames = _properties.get("RoleNames");
              String usingExpression = _properties.get("UsingExpression");
              _obj.setCheckExpression(checkExpression != null ? PropertyConverter.importString(checkExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOperationType(operationType != null
                                    ? PgPropertyConverter.importPgSecurityPolicyOperationType(operationType)
                                    : PgSecurityPolicyOperationType.ALL);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPermissive(permissive != null ? PropertyConverter.importBoolean(permissive) : false);
              _obj.setRoleNames(roleNames != null ? PropertyConverter.importListOfString(roleNames) : Collections.emptyList());
              _obj.setUsingExpression(usingExpression != null ? PropertyConverter.importString(usingExpression) : null);
            }
          }
        }
      }
    }
  }
}
