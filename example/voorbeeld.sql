-- Tabel van het voorbeeld: klanten met een code, een omschrijving en een bedrag.
DROP TABLE IF EXISTS klanten;
CREATE TABLE klanten (
    code INT PRIMARY KEY,
    omschrijving VARCHAR(40) NOT NULL,
    bedrag DECIMAL(10,2)
);
INSERT INTO klanten (code, omschrijving, bedrag) VALUES
    (1, 'Jansen', 125.50),
    (2, 'De Vries', 80.00),
    (3, 'Bakker', -12.75),
    (4, 'Visser', 310.20);
